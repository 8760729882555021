package com.welvodor.breader.commonlib.model;

/**
 * Addresses of the task centre and wallet pages.
 */
public class TaskConfigModel {
    public String task_url;
    public String wallet_url;
}
