// Stand-in for the social SDK's third-party user (sign-in services are not rebuilt here), built
// from what its maker is given.
package com.elbbbird.android.socialsdk.model;

public class b_2 {
    private final String nickname;
    private final String avatar;
    private final int gender;
    private final a_2 token;

    public b_2(String nickname, String avatar, int gender, a_2 token) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.token = token;
    }

    public String b() {
        return nickname;
    }

    public String c() {
        return avatar;
    }

    public int d() {
        return gender;
    }

    public a_2 f() {
        return token;
    }
}
