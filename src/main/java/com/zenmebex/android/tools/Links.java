/*
 * Holds the request URLs as public static strings that other classes read directly; Notification,
 * for example, reads urlPosts. The category feeds differ only in their category parameter.
 * urlPosts asks for max-results=0, and Notification reads only the total-results field from its
 * answer. urlYoutube ends with maxResults=, so callers append the number of videos they want.
 */
package com.zenmebex.android.tools;

/**
 * None of these fields is final, so any code can reassign one at run time, and every later reader
 * sees the new value.
 */
public class Links {
    //Android
    public static String urlAndroid="http://www.techblog.example/feeds/posts/default?alt=json&category=%D8%A3%D9%86%D8%AF%D8%B1%D9%88%D9%8A%D8%AF";
    //Programming
    public static String urlProgramming="http://www.techblog.example/feeds/posts/default?alt=json&category=%D8%A8%D8%B1%D9%85%D8%AC%D8%A9";
    //Linux
    public static String urlLinux="http://www.techblog.example/feeds/posts/default?alt=json&category=%D9%84%D9%8A%D9%86%D9%83%D8%B3";
    //Windows
    public static String urlWindows="http://www.techblog.example/feeds/posts/default?alt=json&category=%D9%88%D9%8A%D9%86%D8%AF%D9%88%D8%B2";
    //Software
    public static String urlSoftware="http://www.techblog.example/feeds/posts/default?alt=json&category=%D8%A8%D8%B1%D8%A7%D9%85%D8%AC";
    //Security
    public static String urlSecurity="http://www.techblog.example/feeds/posts/default?alt=json&category=%D8%AD%D9%85%D8%A7%D9%8A%D8%A9";
    //Videos
    public static String urlVideos="http://www.techblog.example/feeds/posts/default?alt=json&category=%D8%AD%D9%84%D9%82%D8%A7%D8%AA";
    //Books
    public static String urlBooks="http://www.techblog.example/feeds/posts/default?alt=json&category=%D9%83%D8%AA%D8%A8";
    //Mics
    public static String urlMics="http://www.techblog.example/feeds/posts/default?alt=json&category=%D9%85%D9%86%D9%88%D8%B9%D8%A7%D8%AA";
    //Length Posts in Website
    public static String urlPosts="http://www.techblog.example/feeds/posts/default?alt=json&max-results=0";
    //Link Posts in Youtube
    public static String urlYoutube="https://www.googleapis.com/youtube/v3/search?key=YOUR_API_KEY&channelId=YOUR_CHANNEL_ID&part=snippet,id&order=date&type=video&maxResults=";
    //Length Posts in Youtube
    public static String youtubeCount="https://www.googleapis.com/youtube/v3/search?key=YOUR_API_KEY&channelId=YOUR_CHANNEL_ID&part=snippet,id&type=video&maxResults=0";
}
