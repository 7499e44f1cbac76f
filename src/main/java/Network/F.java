package Network;

import java.nio.charset.StandardCharsets;

/**
 * Decodiert den Body eines Frames wieder zu einem String (UTF-8).
 */
public class F
{
	public String I( byte[] b )
	{
		return new String( b, StandardCharsets.UTF_8 );
	}
}
