package com.alrarix.m.app.utils.api;

/**
 * API相关异常
 */
@SuppressWarnings("serial")
public class ApiException extends RuntimeException
{
    /**
     * Error source label carried alongside the code; ApiClient always passes "API".
     */
    private String source;
    private int errorCode;

    /**
     * 构造函数
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     * @param source 错误来源, e.g. "API"
     */
    public ApiException(int errorCode, String errorMessage, String source)
    {
        // The message goes to RuntimeException, so getMessage() returns it; the code and source
        // are kept separately.
        super(errorMessage);
        this.errorCode = errorCode;
        this.source = source;
    }

    /**
     * 获取错误码
     * @return 错误码
     */
    public final int getErrorCode()
    {
        return this.errorCode;
    }

    /**
     * 获取错误来源
     * @return 错误来源
     */
    public final String getSource()
    {
        return this.source;
    }
}
