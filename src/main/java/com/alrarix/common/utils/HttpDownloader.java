/*
 * Downloads over HTTP, either as text joined into one string or as a file saved through FileUtils.
 */
package com.alrarix.common.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {
    /**
     * Each call overwrites this shared field, so one instance must not serve concurrent downloads.
     */
    private URL url = null;

    /**
     * Reads the response line by line and joins the lines with no line breaks between them. On any
     * failure it returns whatever text was read so far, possibly an empty string.
     */
    public String download(String uri){
        StringBuffer sb = new StringBuffer();
        BufferedReader buffer = null;
        try{
            url = new URL(uri);
            HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
            buffer = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
            String inputLine = null;
            while ((inputLine = buffer.readLine()) != null)
                sb.append(inputLine);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally{
            try{
                if (buffer != null) {
                    buffer.close();
                }
            }
            catch(IOException e){
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Returns 1 without downloading if the target file already exists, -1 if the stream cannot be
     * opened or the write fails, and 0 on success. The stream is always closed here.
     */
    public int downFile(String uri, String path, String fileName){
        InputStream input = null;
        try{
            FileUtils fileUtils = new FileUtils();
            if(fileUtils.isFileExist(path+fileName)){
                return 1;
            }
            else{
                input = getInputStreamFromURL(uri);
                if(input == null){
                    return -1;
                }
                File resultFile = fileUtils.write2FileFromInput(path, fileName, input);
                if(resultFile == null){
                    return -1;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return -1;
        }finally{
            try{
                if (input != null) {
                    input.close();
                }
            }
            catch(IOException e){
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Returns null when the URL is malformed or the connection fails. HttpURLConnection also
     * throws, and so yields null here, for error status codes. The caller must close the stream it
     * gets back.
     */
    public InputStream getInputStreamFromURL(String urlStr){
        InputStream inputStream = null;
        HttpURLConnection urlConn = null;
        try{
            url = new URL(urlStr);
            urlConn = (HttpURLConnection)url.openConnection();
            inputStream = urlConn.getInputStream();
        }
        catch(MalformedURLException e){
            e.printStackTrace();
        }
        catch (IOException e){
            e.printStackTrace();
        }
        return inputStream;
    }
}
