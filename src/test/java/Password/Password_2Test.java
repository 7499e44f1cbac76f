package Password;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Password_2Test
{
	@Test
	public void checksumOfShortAndLongCombinedStrings()
	{
		// combine gives the chars 32 and 36, checksum 140 ^ 196
		assertEquals( 72, Password_2.getPasswd( "ab", "cd" ) );
		// 19 chars: the other branch of checksum
		assertEquals( -2474440, Password_2.getPasswd( "someone@example.com", "secret" ) );
	}

	@Test
	public void emptyEMailGivesZero()
	{
		assertEquals( 0, Password_2.getPasswd( "", "secret" ) );
	}
}
