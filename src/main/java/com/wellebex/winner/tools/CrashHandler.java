/*
 * Installs a process-wide handler for uncaught exceptions that writes each stack trace to a
 * timestamped text file, in a directory named after the package on external storage. install first
 * checks that external storage is mounted; only then does it record the package name and context,
 * delete the private lock file, keep the previous default handler and register a new instance.
 * After logging, MODE_EXCEPTION passes the crash on to the previous handler, while MODE_KILL on
 * the main thread creates the lock file and kills the process. Mode, context, previous handler and
 * directory are static, so every instance shares them.
 */
package com.wellebex.winner.tools;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	// 系统默认的UncaughtException处理类
	private static Thread.UncaughtExceptionHandler defaultHandler;
	// 应用Context
	private static Context appContext;

	public static final int MODE_EXCEPTION = 1;  // 产生异常时, 抛出默认异常处理
	public static final int MODE_KILL = 0;  // 产生异常时, 杀掉进程
	/**
	 * Static, so each constructor call overwrites the mode for every instance; install uses the
	 * no-argument constructor and so sets MODE_EXCEPTION.
	 */
	private static int crashMode;   //异常处理模式
	private static String  LOCK_FILE_NAME = "lock";	 //锁文件文件名
	private static String packageName = "";
	/**
	 * Resolved lazily by ensureCrashDir and then cached for the life of the process.
	 */
	private static String crashDir = null ;
	
	public CrashHandler() {
		this(MODE_EXCEPTION);
	}
	
	/**
	 * Any value other than the two modes falls back to MODE_EXCEPTION.
	 */
	public CrashHandler(int mode) {
		if (mode == MODE_EXCEPTION || mode == MODE_KILL) {
			crashMode = mode;
		} else {
			crashMode = MODE_EXCEPTION;
		}
	}
	
	/**
	 * Opening and closing a private file output leaves an empty lock file; failures are only
	 * printed.
	 */
	private static void createLockFile(){
			try {
				appContext.openFileOutput(LOCK_FILE_NAME, Context.MODE_PRIVATE).close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
	/**
	 * 初始化,注册Context对象, 安装CrashHandler, 删除锁文件
	 * @param context
	 */
	public static void install(Context context) {
		
		// Without mounted external storage nothing is set up or registered, and the existing
		// default handler stays in place.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			savePackageName(context);
			
			appContext = context;			
			deleteLockFile();	// 删除锁文件			
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();		 // 获取系统默认的UncaughtException处理器	
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());		 // 设置该CrashHandler为程序的默认处理器
		}	
	}
	
	 /**
	  *  handle exception
	  * @param ex
	  */
    private void handleCrash(Throwable ex) {      	
        // 错误日志 保存到文件
        ex.printStackTrace();
        writeCrashLog(ex);
        
        // In MODE_KILL a crash on a thread other than the main one is only logged; it is neither
        // killed here nor forwarded, because uncaughtException forwards only in MODE_EXCEPTION.
        if(crashMode == MODE_KILL && (Looper.myLooper() == Looper.getMainLooper())){  
	         createLockFile();	// 产生lock文件
			 // Kill掉进程			
			 android.os.Process.killProcess(android.os.Process.myPid()); 
        }
        
    }

    /*  
     *  删除锁文件 
     */
    private static void deleteLockFile() {
		appContext.getFileStreamPath(LOCK_FILE_NAME).delete();
	}
    
    private  static void savePackageName(Context context){
    	packageName = context.getPackageName();
    }
    
    private void writeCrashLog(Throwable ex){
        ensureCrashDir();
        
        FileOutputStream fos = null;
        // The name has one-second resolution and FileOutputStream truncates, so a second crash
        // within the same second replaces the first log.
        String exName = "crash--" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Calendar.getInstance().getTime()) + ".txt";
        File file = null;
        try {
            file = new File(crashDir + File.separator + exName);
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        // The file could not be opened, for example when the directory was not created, so nothing
        // is written to file.
        if (fos == null) {
            return;
        }
        PrintWriter printWriter = new PrintWriter(fos);
        ex.printStackTrace(printWriter);
        printWriter.close();
        if(fos!=null){
	        try {
	            fos.flush();
	            fos.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
        }
        
    }
   
    private void ensureCrashDir(){
    	if (crashDir == null) {
    		crashDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + packageName ; 
		}
    	
    	File crashLogDir = new File(crashDir);
    	if (!crashLogDir.exists()) {
    		crashLogDir.mkdirs();
		}
    	
    }
   
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		handleCrash(ex);
		
		if (crashMode == MODE_EXCEPTION && defaultHandler != null){	
			 // 交给系统处理
			defaultHandler.uncaughtException(thread, ex);        
		}
		
	}

}
