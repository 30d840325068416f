/* Stand-in for libfileutils2.so, the native library that
 * com.edu.classroom.medialibrary.file.utils.FileUtils loads in its static block
 * (System.loadLibrary("fileutils2")). The library itself is not to be had; FileUtils declares no
 * native method, so this defines nothing: built by the Maven build with the machine's C compiler
 * into target/native, on the tests' java.library.path, it lets the class load as it does on a device. */
