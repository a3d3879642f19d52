/*
 * Email and password of a login attempt, set field by field.
 */
package com.pelbedex.flexyandroid.model;

public class LoginRequest {
    public String email;
    public String password;
}
