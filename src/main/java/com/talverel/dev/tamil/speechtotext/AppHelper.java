package com.talverel.dev.tamil.speechtotext;

/**
 * Settings of the translation API. No key ships with the app: with an empty key the translator
 * sends no request. A run may set both as system properties of the same names.
 */
public class AppHelper {
    public static String yandex_api_key = System.getProperty("yandex_api_key", "");
    public static String yandex_translate_url = System.getProperty("yandex_translate_url",
            "https://translate.yandex.net/api/v1.5/tr/translate");
}
