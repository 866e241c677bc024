/*
 * Writes log text to up to two files: writeLog goes to an app-private file, and WriteLog2 goes to
 * a file in a user folder on external storage. Both streams are opened once here. If opening
 * fails, the field stays null and the matching write call does nothing.
 */
package kjc.com;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public class FG_UI_LogFile {
	private Context mContext;
	private FileOutputStream mFos = null;
	private FileWriter mFileWriter = null;

	public FG_UI_LogFile(Context context){
		mContext = context;
		/* FileOutputStream */
		try {
			// MODE_PRIVATE replaces earlier contents, so each instance starts an empty log.
			mFos = mContext.openFileOutput("netTV_LOG.txt", Context.MODE_PRIVATE);
		} catch (IOException e) {
			Log.e("File IO ERROR", "open file failed!");
		}
		 
	    /* FileWriter */
	    try {
	     // A file is made only when external storage is mounted. mkdir creates only the last
	     // folder, and FileWriter truncates an existing file. Failures are printed and leave
	     // mFileWriter null.
	     if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	    	 String SDPATH = Environment.getExternalStorageDirectory().getPath()+"/";
	         String sddirName = "user/";
	         System.out.println("SD Card Path:"+SDPATH);
	         File SDdir = new File(SDPATH+sddirName);
	         if (!SDdir.exists()) {
	        	 SDdir.mkdir();
	         }
	         String sFileName = "NetPlayerLog.txt";
	         mFileWriter = new FileWriter(SDPATH+sddirName+sFileName);
	         System.out.println("SD Card File:"+SDPATH+sddirName+sFileName);
	     }
	    } catch (Exception e) {
	                e.printStackTrace();
	    }
	}
	
	public void WriteLog2(String strLogMsg){
		 try {
			 if(mFileWriter!=null)
			 {
				 // Text is written as given, with no line separator added, and is flushed at once.
				 // IO errors are dropped silently.
				 mFileWriter.write(strLogMsg);
				 mFileWriter.flush();
			 }
		 } catch (FileNotFoundException e) {

		 }catch (IOException e) {
		 	         
		}
	}
	
	public void writeLog(String strLogMsg){
		 try {
			 if(mFos!=null)
			 {
				 mFos.write(strLogMsg.getBytes());
				 mFos.flush();
			 }
		 } catch (FileNotFoundException e) {

		 }catch (IOException e) {
		 	         
		}
	}
	
	public void logDestroy(){
		try {
		   // mFos is closed first; an IOException there skips closing mFileWriter.
		   if(mFos != null) {
		     mFos.close();}
		   
		   if(mFileWriter != null){
		     mFileWriter.close();
		   }
		} catch (IOException e) {
		   Log.e("File IO ERROR", "close file failed!");
		         
		}
	}
}
