package com.melrevia.common.utils;

/**
 * The app's flag store under its older name: the same calls as com.tornevan.lib.storage.mmkv.ToolsPreferences
 * (store "APP_FLAG"), which holds them.
 */
public class ToolsPreferences extends com.tornevan.lib.storage.mmkv.ToolsPreferences {
}
