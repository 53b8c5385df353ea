/*
 * An immutable record that ParseUtil builds from a successful login or register answer's id, name
 * and tokens, which is then handed to DybSdkMatrix.
 */
package com.dorrivan.gamecenter.sdk.userment;

// A logged-in game center user.
public class DybUserInfo {

    private final int id;
    private final String name;
    private final String tokens;

    public DybUserInfo(int id, String name, String tokens) {
        this.id = id;
        this.name = name;
        this.tokens = tokens;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTokens() {
        return tokens;
    }
}
