/*
 * Receives the text body of each delivered STOMP message.
 */
package melnotro.stomp;

public interface MessageListener {

    public void onMessage(String str);

}
