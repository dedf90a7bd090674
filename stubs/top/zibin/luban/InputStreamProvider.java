// Stand-in for Luban's top.zibin.luban.InputStreamProvider (no registry serves Luban): a source of
// an image that can be opened more than once.
package top.zibin.luban;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {
    InputStream open() throws IOException;
}
