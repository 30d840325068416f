/*
 * Static holders for a shared Toast and the "/Classroom/" directory path.
 */
package album.util;

import android.widget.Toast;

public class ClassroomUtil {

	public static Toast toast;
	public static String rootDirectory="/Classroom/";
	
}
