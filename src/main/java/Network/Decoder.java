package Network;

import java.nio.charset.StandardCharsets;

/**
 * Decodiert den Body eines Frames wieder zu einem String (UTF-8).
 */
public class Decoder
{
	public String decode( byte[] b )
	{
		return new String( b, StandardCharsets.UTF_8 );
	}
}
