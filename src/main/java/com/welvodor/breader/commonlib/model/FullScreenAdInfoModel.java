package com.welvodor.breader.commonlib.model;

/**
 * Data of a server answer, parsed by Gson: a full-screen ad.
 */
public class FullScreenAdInfoModel {
}
