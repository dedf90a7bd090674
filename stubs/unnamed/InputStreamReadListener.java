// Stand-in for the MobTech SDK (not served by any registry): told how many bytes a
// ListenerInputStream has read so far.
package unnamed;

public interface InputStreamReadListener {
    void onInputStreamRead(long total);
}
