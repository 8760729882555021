package com.welvodor.breader.usercenter.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题列表
 */
public class CommonQuestionModel {
    public List<Question> questions = new ArrayList<>();

    public CommonQuestionModel(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                Question question = new Question();
                question.question = obj.optString("question");
                question.answer = obj.optString("answer");
                questions.add(question);
            }
        }
    }

    public static class Question {
        public String question;
        public String answer;
    }
}
