package Network;

public interface NetworkListener
{
	/**
	 * Is called when a String was recieved and decoded
	 */
	public void stringRecieved(Network_2 network, String str);
	
	/**
	 * Is called when the connection was lost
	 */
	public void connectionLost(Network_2 network);
	
	/**
	 * Is called just (immediately) before a String get send
	 */
	public void stringSend( Network_2 network, String str );
		
}
