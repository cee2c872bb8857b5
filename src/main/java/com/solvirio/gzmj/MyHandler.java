/*
 * Android Handler that carries the update flow on the looper it was built with. A message with
 * arg1 101010 starts a background thread that downloads the update package to external storage and
 * updates UpdataApp.loadPos as bytes arrive. On success that thread posts arg1 1010 back to this
 * handler, which starts the system package installer on the saved file. Any download failure
 * closes the game, and every message of either kind first calls setAdViewVisibility on the app.
 */
package com.solvirio.gzmj;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MyHandler extends Handler {
	// 访问控件，处理消息
	private GameMain app;

	public GameMain getApp() {
		return app;
	}

	public void setApp(GameMain app) {
		this.app = app;
	}

	public MyHandler() {
		super();
	}

	public MyHandler(Looper looper) {
		super(looper);
	}

	public void handleMessage(Message msg) {

		if(app != null)app.setAdViewVisibility();
		// The installer is started for a result with code 1010, so GameMain.onActivityResult
		// closes the game when it returns. app must have been set through setApp before this
		// message arrives.
		if(msg.arg1 == 1010){
        	 Intent intent = new Intent(Intent.ACTION_VIEW);   
        	 intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "new_ver_gymj_android_update.apk")), "application/vnd.android.package-archive");   
        	 app.startActivityForResult(intent, 1010);
		}
		if(msg.arg1 == 101010){
            new Thread() 
            {
                public void run() {
                	 InputStream ins = null;
                	 String url="http://updates.example/getapp/gymj/new_ver_gymj_android.apk";
                	 FileOutputStream fileOutputStream = null;

                        try {
                            HttpClient httpClient = new DefaultHttpClient();
                            HttpGet httpGet = new HttpGet(url);
                            HttpResponse httpResponse = httpClient.execute(httpGet);
                            HttpEntity entity = httpResponse.getEntity();
                            long loadLen=entity.getContentLength();
                            ins= entity.getContent();
                            
                            // A non-200 status, a null body, or a content length that is zero or
                            // unknown (negative) goes to the error branch.
                            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK && ins != null && loadLen > 0) {
                            	File file = new File(Environment.getExternalStorageDirectory(), "new_ver_gymj_android_update.apk");
                                fileOutputStream =new FileOutputStream(file);
                                byte[] buf=new byte[1024];
                                int ch=-1;
                                float count=0;
                                while((ch = ins.read(buf)) != -1) {
                                    fileOutputStream.write(buf,0,ch);
                                    count += ch;
                                    // Progress is bytes so far over the length from the version
                                    // descriptor: 512000 of 1024000 bytes gives 0.5, which the
                                    // progress bar multiplies by its width.
                                    UpdataApp.loadPos=count/GameMain.newFileLength;
                                }
                            } else {
                                // An error page or an empty reply is no package: fail as a broken download does.
                                throw new IOException("no update package: " + httpResponse.getStatusLine());
                            }
                            if (fileOutputStream != null) 
                                {
                                	fileOutputStream.flush(); 
                                	fileOutputStream.close();
                                }
                                
                            // Hands the finished file back to the handler's looper thread as arg1
                            // 1010, so the installer is started there rather than on this download
                            // thread.
                            MyHandler.this.app.myHandler.obtainMessage(0, 1010, 0).sendToTarget();
                        }   catch (ClientProtocolException e) {
                            e.printStackTrace();
                            GameManage.getAppManage().closeGame();
                        }   catch (IOException e) {
                            e.printStackTrace();
                            GameManage.getAppManage().closeGame();
                        }
                }
            }.start();
		}
	}
	
}
