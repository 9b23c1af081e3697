/*
 * Stand-in for ShareSDK's Twitter platform (cn.sharesdk, served by no registry): only its name,
 * which the app uses to pick the platform.
 */
package cn.sharesdk.twitter;

public class Twitter {
    public static final String NAME = "Twitter";
}
