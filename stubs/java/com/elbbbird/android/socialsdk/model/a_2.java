// Stand-in for the social SDK's token of a third-party user (sign-in services are not rebuilt
// here), built from what its maker is given.
package com.elbbbird.android.socialsdk.model;

public class a_2 {
    private final String openId;
    private final String unionId;

    public a_2(String openId, String unionId) {
        this.openId = openId;
        this.unionId = unionId;
    }

    public String a() {
        return openId;
    }

    public String e() {
        return unionId;
    }
}
