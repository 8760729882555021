package com.welvodor.breader.commonlib.model;

import com.welvodor.breader.commonlib.room.FunctionExperimentEntity;

import java.util.List;

/**
 * The experiment switches the server assigns to this device.
 */
public class ExpEntity {
    private List<FunctionExperimentEntity> experimentPolicy;

    public List<FunctionExperimentEntity> getExperimentPolicy() {
        return experimentPolicy;
    }
}
