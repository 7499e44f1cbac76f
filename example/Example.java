/**
 * Example: prints the password checksum, connects to the text server, sends each line
 * typed on standard input and prints what comes back; disconnects at end of input.
 * java -Dtextserver.host=localhost -cp target/classes example/Example.java EMAIL PASSWORD
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;

import Network.NetworkListener;
import Network.Network_2;
import Password.Password_2;

public class Example implements NetworkListener
{
	public static void main( String[] args ) throws Exception
	{
		System.out.println( "Password: " + Password_2.getPasswd( args[0], args[1] ) );
		Network_2 network = new Network_2( new Example() );
		BufferedReader reader = new BufferedReader( new InputStreamReader( System.in ) );
		for ( String line; ( line = reader.readLine() ) != null; )
			network.sendString( line, 0 );
		network.disconnect();
	}

	public void stringRecieved( Network_2 network, String str )
	{
		System.out.println( "received: " + str );
	}

	public void connectionLost( Network_2 network )
	{
		System.out.println( "connection lost" );
	}

	public void stringSend( Network_2 network, String str )
	{
		System.out.println( "send: " + str );
	}
}
