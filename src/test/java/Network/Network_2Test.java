/*
 * Tests Network_2 against a local echo socket on port 2710, checking that framed strings come back
 * intact, that a zero byte opens the stream, and the state after disconnect or when nothing
 * listens; the listener methods below record what arrives.
 */
package Network;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class Network_2Test implements NetworkListener
{
	/**
	 * Filled by the receive callback, so a timed poll can wait for each echoed string.
	 */
	BlockingQueue<String> received = new LinkedBlockingQueue<String>();
	boolean lost = false;
	/**
	 * Written by the echo thread; stays -1 until it reads a byte.
	 */
	volatile int firstByte = -1;

	public void stringRecieved( Network_2 network, String str ) { received.add( str ); }
	public void connectionLost( Network_2 network ) { lost = true; }
	public void stringSend( Network_2 network, String str ) {}

	@BeforeClass
	public static void localhost()
	{
		// Set before any Network_2 is built, so both tests connect to this machine.
		System.setProperty( "textserver.host", "localhost" );
	}

	@Test
	public void framesComeBackUntilDisconnect() throws Exception
	{
		try ( ServerSocket server = new ServerSocket( 2710 ) )
		{
			// Echo: reads the opening zero byte, then writes back every byte it reads
			new Thread( () -> {
				try ( Socket c = server.accept() )
				{
					InputStream in = c.getInputStream();
					firstByte = in.read();
					in.transferTo( c.getOutputStream() );
				}catch( Exception exc ){}
			} ).start();

			Network_2 network = new Network_2( this );
			// One, two and three header bytes
			for ( String s : new String[]{ "Grüße", "ä".repeat( 200 ), "x".repeat( 10000 ) } )
			{
				network.sendString( s, 0 );
				assertEquals( s, received.poll( 5, TimeUnit.SECONDS ) );
			}
			assertEquals( 0, firstByte );

			// The test expects "next" as the first string back, so this 102401-character string
			// must never reach the listener.
			network.sendString( "x".repeat( 102401 ), 0 );
			network.sendString( "next", 0 );
			assertEquals( "next", received.poll( 5, TimeUnit.SECONDS ) );

			network.disconnect();
			assertTrue( lost );
			assertFalse( network.connected );
		}
	}

	@Test
	public void nothingListening()
	{
		// No server is open on port 2710 here, so the constructor itself reports the lost
		// connection.
		Network_2 network = new Network_2( this );
		assertTrue( lost );
		assertFalse( network.connected );
	}
}
