package Network;

import java.nio.charset.StandardCharsets;

/**
 * Codiert einen String als Body eines Frames (UTF-8).
 */
public class Encoder
{
	public byte[] encode( String s )
	{
		return s.getBytes( StandardCharsets.UTF_8 );
	}
}
