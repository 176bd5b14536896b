package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's UpdateResponse (com.umeng.update). The stand-in never has an
 * update, so no caller reads anything from it.
 */
public class UpdateResponse {
}
