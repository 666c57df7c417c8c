/*
 * Maps the face-detect response. The fields have getters only and are filled by name, so
 * error_code and result.face_num must keep the API's spelling. result stays null when the answer
 * has no such object.
 */
package com.vr9.cv62.tvl.bean;

/** The face-detect API's answer; field names as the API sends them. */
public class FaceResult {
    private int error_code;
    private Result result;

    public int getError_code() {
        return error_code;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int face_num;

        public int getFace_num() {
            return face_num;
        }
    }
}
