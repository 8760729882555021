package com.welvodor.breader.commonlib.model;

import java.util.ArrayList;
import java.util.List;

public class TaskListModel {
    public List<TaskInfo> data = new ArrayList<>();
}
