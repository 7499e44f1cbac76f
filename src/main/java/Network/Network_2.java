package Network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Das ist die Klasse Network_2.
 *
 * Netzwerk-Handling: Codieren und Decodieren von Frames.
 */
public class Network_2 implements Runnable
{
	BufferedReader breader;
	OutputStream outStream; 
	InputStream input; 	
	PrintWriter pwriter;	
	Encoder encoder = new Encoder();
	NetworkListener nl;
	public boolean connected = false;	
	
	public void disconnect()
	{
		try
		{
			connected = false;
			nl.connectionLost( this );
			
			outStream.close();
			input.close();		
		}catch( Exception exc){}
	}	
	
	boolean verbose = true;
	
	public void setVerbose( boolean b )
	{
		verbose = b;
	}
	
	public Network_2( NetworkListener _nl )
	{
		nl=_nl;
		try
		{

			//Throws IOException!
			Socket s = new Socket(System.getProperty("textserver.host","textserver.example"),2710);

			input = s.getInputStream(); 
			outStream = s.getOutputStream();
			
			// Must be set before the reader thread starts, otherwise run() may exit at once
			connected = true;
			
			new Thread(this).start();
			
			sendString("",1);
		}catch( Exception exc )
		{
			exc.printStackTrace();
			connected = false;
			nl.connectionLost( this );
		}                        
	}
	
	Decoder decoder = new Decoder();
	
	public void run()
	{
		while( connected )
		{
			String resivedstring =decoder.decode( readFrame( input ));
			if ( connected )
				nl.stringRecieved( this, resivedstring );			
		}
	}
	
	/**
	 * This method takes a raw Inputstream as a Argument and reads one frame
	 * from it into a Byte Array.
	 * The Inputstream should be the one from the socket
	 */
	private byte[] readFrame( InputStream inputstream )
	{
				
		int realLength = 0;
		
		try{
		for(;;)
		{
			realLength = 0;			
			int header = inputstream.read();
			if ( header < 0 )
				throw new IOException("Connection closed");
			byte byteLength = (byte) header;
			
			
			if ( byteLength < 0 )
			{
				realLength = ( byteLength & 0x1f ) + 1;
				int j = ( (byteLength & 0x60) >>> 5)+1;
				for ( int i = 1; i <= j; i++ )
					realLength += inputstream.read() << ((i-1) * 8) + 5;		
			}
			else
				realLength = byteLength + 1;
			
			if( realLength <= 102400 )
				break;
				
		}
			
		byte[] by = new byte[realLength];
				
		for (int counter=realLength; counter>0; counter--)
			by[by.length-counter]=(byte) inputstream.read();
		
		
		return by;
		
		}catch( Throwable t )
		{
			connected = false;
			nl.connectionLost( this );
		}
		
		return new byte[2];
	}
	
	
	/**
	 * Sends a String
	 * The frame is preceded by <i>delay</i> zero bytes.
	 */
	public void sendString( String s, int delay )
	{
		if ( verbose )
			nl.stringSend(this,s);
		try
		{
		byte[] encodedString = encoder.encode( s );	
		byte[] encodedLenght = encodeLength( encodedString.length );	
		if ( encodedLenght == null ) encodedLenght = new byte[0];
		
		byte[] buff = new byte[ encodedLenght.length + encodedString.length+delay];
				
		System.arraycopy( encodedLenght, 0, buff, delay, encodedLenght.length );
		System.arraycopy( encodedString, 0, buff, encodedLenght.length+delay, encodedString.length );
		
		outStream.write( buff );		
		}catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This Method encodes the byte-length as a frame header.
	 *
	 * Returns: The encoded length as an byte-array, or null for length 0
	 */
	private byte[] encodeLength( int lenght ) throws IOException
	{	
		if ( lenght > 102400) throw new IOException("Too long Msg: "+lenght);
		
		lenght--;

    // Zero length
    //
   	byte[] result = null;
		
		if ( lenght < 0 ) return result;

    // Frame of length 1
    //
    if ( lenght < 0x80 ){ 
    	result = new byte[1];
      result[0] = (byte) lenght;
      return result;
    }

    // Frame of length > 1
    //
    byte b;

    // Calculate Frame length - 1 (how many bytes do we need to encode length)
    //
    for ( b = 0; 0x20 << ( b + 1 ) * 8 <= lenght; b++ );
    
    // Header
    //
    result = new byte[b+2];
    result[0] = (byte) (0x80 | ( b++ << 5 ) | ( lenght & 0x1F ));

    // Length
    //
    for ( int i = 1; i < result.length; i++ )
		 result[i] = (byte) ( lenght >>> (8 * (i-1) + 5) );

    return result;
	}
}
