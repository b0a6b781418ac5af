package com.quaradex.parent.adapter;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

public class StatusResponse {
    @a_2
    @c_2("status")
    private Boolean status;

    private int code;

    @a_2
    @c_2("message")
    private String message;

    public String getMessage() {
        return this.message;
    }

    /**
     * Boolean wrapper, so this can return null; unboxing needs a check.
     */
    public Boolean getStatus() {
        return this.status;
    }

    public int getCode() {
        return this.code;
    }
}
