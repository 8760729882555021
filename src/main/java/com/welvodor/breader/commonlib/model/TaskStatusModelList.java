package com.welvodor.breader.commonlib.model;

/**
 * Data of a server answer, parsed by Gson.
 */
public class TaskStatusModelList {
}
