/*
 * Holds string settings in one in-memory map that is loaded once from /sdcard/winner/winner.dat
 * and written back there as key=value lines by save. getInstance creates the single instance
 * lazily, and its constructor parses the file. put and getValues change only the map; nothing
 * reaches disk until save runs. Reading and saving happen only while external storage is mounted.
 * appendLog separately appends timestamped entries to a file under the external storage directory.
 */
package com.wellebex.winner.tools;

import android.content.Context;
import android.os.Environment;

import com.wellebex.stockwinner.zxzqhd.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;


/**
 * 系统的本地配置类。
 */
public class LocalConfig {
    private static LocalConfig instance;
    /**
     * Live settings map; getValues hands out this same map, so edits made through it are also
     * written by save.
     */
    private HashMap<String, String> values = new HashMap<String, String>();

    private LocalConfig() {
        // When storage is not mounted, nothing is read and the map stays empty.
        if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
	        String data = "";
	        try {
	            FileInputStream fis = new FileInputStream("/sdcard/winner/winner.dat");
	            int len = fis.available();
	            byte[] buf = new byte[len];
	            fis.read(buf);
	            data = new String(buf, "UTF-8");
	            fis.close();
	        } catch (FileNotFoundException e) {
	            // A missing file creates the parent directory so a later save can write the file,
	            // and the map stays empty.
	            ensureDataDirectory();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	
	        // Each line is split at its first '=' only, so "a=b=c" gives key "a" and value "b=c".
	        // Lines without '=' are skipped, and a repeated key overwrites the earlier one. Keys
	        // must therefore not contain '=' and values must not contain a newline.
	        String[] props = data.split("\n");
	        for (int i = 0; i < props.length; i++) {
	            String[] entry = props[i].split("=", 2);
	            if (entry.length >= 2) {
	                values.put(entry[0], entry[1]);
	            }
	        }
        }
    }

    public static LocalConfig getInstance() {
        if (instance == null) {
            instance = new LocalConfig();
        }
        return instance;
    }

    public static InputStream openConfigStream(Context ctx) {
        return ResourceCipher.openRawStream(ctx, R.raw.winner_config);
    }

    /**
     * 确保配置文件路径存在。
     */
    private void ensureDataDirectory() {
        String path = "/sdcard/winner/winner.dat";
        // Cuts the path at its last separator, giving /sdcard/winner, and creates that directory
        // along with any missing parents.
        int index = path.lastIndexOf(File.separator);
        File fp = new File(path.substring(0, index));
        if (!fp.exists()) {
            fp.mkdirs();
        }
    }
    public void appendLog(String fileptah, String data) {
    	BufferedWriter bw = null;
    	try {
	    	// fileptah is relative to the external storage root; the file is created if absent and
	    	// then opened in append mode.
	    	File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + fileptah);
	    	if (!file.exists()) {
				file.createNewFile();
			}
	    	FileOutputStream stream = new FileOutputStream(file, true);
	    	bw = new BufferedWriter(new OutputStreamWriter(stream));
	    	String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
	        // Each entry is two CRLF-terminated lines: the local time as yyyy-MM-dd HH:mm:ss, then
	        // data.
	        bw.write(date + "\r\n" + data + "\r\n");
	        bw.flush();
    	} catch (FileNotFoundException e) {
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
		} finally {
			try {
				if (bw != null) {
					bw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    }
    /**
     * 保存文件。
     */
    public void save() {
        if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
	        String content = "";
	        Set<String> keys = values.keySet();
	        for (String key : keys) {
	            String value = values.get(key);
	            // Null and empty values are left out of the file, so putting "" for a key drops it
	            // at the next load.
	            if (value != null && value.length() != 0) {
	                content += key + "=" + value + "\n";
	            }
	        }
	
	        try {
	            // Overwrites the whole file with the rebuilt content; line order follows HashMap
	            // iteration.
	            File file = new File("/sdcard/winner/winner.dat");
	            FileOutputStream fos = new FileOutputStream(file);
	            fos.write(content.getBytes());
	            fos.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
        }
    }

    public void put(String key, String value) {
        // Null keys are ignored; a null value is stored, but save skips it.
        if (key != null) {
            values.put(key, value);
        }
    }

    public void clear() {
        // Deletes the file and empties the map whether or not storage is mounted.
        File file = new File("/sdcard/winner/winner.dat");
        file.delete();
        values.clear();
    }

    public Map<String, String> getValues() {
        return values;
    }
}
