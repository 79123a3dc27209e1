// Stand-in for the QQ SDK's com.tencent.tauth.UiError (an error of a QQ call).
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;
}
