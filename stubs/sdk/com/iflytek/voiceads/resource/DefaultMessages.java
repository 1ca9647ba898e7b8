// Stand-in for the iFLYTEK ad SDK: the default-locale texts of its errors; the stand-in has only the English ones.
package com.iflytek.voiceads.resource;

public class DefaultMessages extends EnglishMessages {
}
