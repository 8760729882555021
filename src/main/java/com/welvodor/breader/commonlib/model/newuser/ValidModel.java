package com.welvodor.breader.commonlib.model.newuser;

/**
 * Data of a new-user task answer, parsed by Gson.
 */
public class ValidModel {
}
