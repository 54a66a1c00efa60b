package com.norvelin.newwestacar.models;

/**
 * The update server's answer, filled by Gson from its JSON fields of the same names.
 */
public class UpdateModels {
    private String success;
    private int version;
    private String link;
    private String message;
    private int type;

    public String getSuccess() {
        return success;
    }

    public int getVersion() {
        return version;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
