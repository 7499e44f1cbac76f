/*
 * Hashes an e-mail address and a password into an int: combine XORs the two strings into one,
 * cycling the shorter, and checksum folds that into a number.
 */
package Password;

/**
 * Computes a password checksum
 */
 
public class Password_2
{
	public static int getPasswd ( String EMail_Adresse, String password )
	{
		return checksum( combine( EMail_Adresse, password ) );
	}
	
	/**
   * This method computes a passwd-checksum.
   */
	private static int checksum( String s ) 
  {
    int sum = 0;
    int smu = 0;
    int pwd = 0;

    int len = s.length();

    // Short strings use every character; from 19 characters on, every (len / 19)th is read.
    if ( len < 19 )
      for ( int i = len - 1; i >= 0; i = i - 1 ) {
        sum = sum * 3 + s.charAt( i );
        smu = smu * 5 + s.charAt( len - i - 1 );
      }
    else {
      int inc = len / 19;
      for ( int i = len - 1; i >= 0; i = i - inc ) {
        sum = sum * 5 + s.charAt( i );
        smu = smu * 3 + s.charAt( len - i - 1 );
      }
    }

    pwd = sum ^ smu;
      // Folds the top 8 bits into the low 24; since >> keeps the sign, a negative pwd can stay
      // negative.
      pwd = ( pwd & 0xFFFFFF ) ^ ( pwd >> 24 );
      return pwd;
  }
  
  private static final String combine(String x, String y) 
  {
    int xlen = x.length();
    int ylen = y.length();
    int decorate = xlen ^ ( ylen << 4 );

    // An empty string as either argument gives an empty result, so checksum returns 0.
    if ( xlen < 1 ) return( x );
    if ( ylen < 1 ) return( y );

    int maxlen = (xlen > ylen) ? xlen : ylen;
    StringBuffer string = new StringBuffer( maxlen );

    for ( int i = 0; i < maxlen; i++ )
      string.append((char)(x.charAt(i % xlen) ^ y.charAt(i % ylen) ^ decorate));

    return( string.toString() );
  }
}
