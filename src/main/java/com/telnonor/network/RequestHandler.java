/*
 * Sends HTTP requests with the Apache client and returns the response body as one string, with
 * blank lines dropped and line breaks removed. postData form-encodes a POST and catches every
 * failure, returning an empty string. sendRequest issues a GET with one header, throws
 * UnauthorizedException on 401 and a general exception on any other non-200 status. Both return an
 * empty string without contacting the server when Utility reports no network.
 */
package com.telnonor.network;

import android.content.Context;

import com.telnonor.utility.Utility;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class RequestHandler {
	public static String postData(Context context, String url, List<NameValuePair> values) {
		String result = "";
		HttpClient httpclient = new DefaultHttpClient();
	    HttpPost httppost = new HttpPost(url);
	    try {
	    	// With no network the result stays empty and no request is sent.
	    	if(!Utility.isNetworkAvailable(context))
	    		return result;
	    	httppost.setEntity(new UrlEncodedFormEntity(values));
	    	// Execute HTTP Post Request
	        HttpResponse response = httpclient.execute(httppost);
	        InputStream inputStream = response.getEntity().getContent();
	        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
	        StringBuilder builder = new StringBuilder();
	        String line = null;
	        // Lines are joined with no separator, so a body of "a", "", "b" on three lines becomes
	        // "ab".
	        while ((line = reader.readLine()) != null) {
	            if(line.length() == 0)
	            	continue;
	            builder.append(line);
	        }
	        reader.close(); 
	        inputStream.close();
	        result = builder.toString();
	    } catch (Exception e) {
	    	// The error is only printed, and result is still the empty string because it is
	    	// assigned only after a full read.
	    	e.printStackTrace();
	    } 
	    return result;
	}
	
	public static String sendRequest(Context context, String url, String headerName, String headerValue) throws Exception {
		String result = "";
		if(Utility.isNetworkAvailable(context)) {
			HttpClient client = new DefaultHttpClient();
			// TCP_NODELAY sends small packets at once instead of buffering them.
			HttpConnectionParams.setTcpNoDelay(client.getParams(), true);
			
			HttpGet request = new HttpGet();
			request.setHeader(headerName, headerValue);
			request.setURI(new URI(url));
			
			HttpResponse response = client.execute(request);
			// The 401 case is checked first so callers can catch UnauthorizedException apart from
			// other errors.
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
				throw new UnauthorizedException();
			} else if(response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new Exception("Error: " + response.getStatusLine());
			}
			
			InputStream inputStream = response.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			StringBuilder builder = new StringBuilder();
			String line;
			while((line = reader.readLine()) != null) {
				if(line.length() == 0)
					continue;
				builder.append(line);
			}
			reader.close(); 
			inputStream.close();
			result = builder.toString();
		}
	    return result;
	}
}
