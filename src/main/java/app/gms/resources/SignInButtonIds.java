/*
 * Int constants named for sign-in button and icon drawables, gathered in one final class so other
 * code can refer to them by name.
 */
package app.gms.resources;

public final class SignInButtonIds {
    public static final int common_google_signin_btn_icon_dark = 2131165306;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165307;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165308;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165309;
    public static final int common_google_signin_btn_icon_disabled = 2131165310;
    public static final int common_google_signin_btn_icon_light = 2131165311;
    public static final int common_google_signin_btn_icon_light_focused = 2131165312;
    public static final int common_google_signin_btn_icon_light_normal = 2131165313;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165314;
    public static final int common_google_signin_btn_text_dark = 2131165315;
    public static final int common_google_signin_btn_text_dark_focused = 2131165316;
    public static final int common_google_signin_btn_text_dark_normal = 2131165317;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165318;
    public static final int common_google_signin_btn_text_disabled = 2131165319;
    public static final int common_google_signin_btn_text_light = 2131165320;
    public static final int common_google_signin_btn_text_light_focused = 2131165321;
    public static final int common_google_signin_btn_text_light_normal = 2131165322;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165323;
    public static final int common_full_open_on_phone;
    public static final int googleg_disabled_color_18 = 2131165356;
    public static final int googleg_standard_color_18 = 2131165357;

    static {
        // Because this field is assigned in a static initializer, it is not a compile-time
        // constant. Code that uses it reads it from this class at run time and cannot use it as a
        // switch case label, while the other fields are inlined where they are used.
        common_full_open_on_phone = 2131165305;
    }
}
