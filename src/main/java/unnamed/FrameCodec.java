package unnamed;

import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketExtension;

/**
 * Extension that transforms frame payloads in both directions.
 */
public abstract class FrameCodec extends WebSocketExtension
{
    /**
     * The constructor of {@code FrameCodec}.
     *
     * @param identifier
     *         The name handed to the base extension.
     */
    public FrameCodec(String identifier)
    {
        // The identifier is passed to WebSocketExtension unchanged, and this class keeps no state of
        // its own.
        super(identifier);
    }


    /**
     * The encoder of {@code FrameCodec}.
     *
     * @param original
     *         The original payload.
     *
     * @return
     *         The encoded payload.
     *
     * @throws WebSocketException
     *         The extension-specific process failed.
     */
    public abstract byte[] encode(byte[] original) throws WebSocketException;


    /**
     * The decoder of {@code FrameCodec}.
     *
     * @param original
     *         The encoded payload.
     *
     * @return
     *         The decoded payload.
     *
     * @throws WebSocketException
     *         The extension-specific process failed.
     */
    public abstract byte[] decode(byte[] original) throws WebSocketException;
}
