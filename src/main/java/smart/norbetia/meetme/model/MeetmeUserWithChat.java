/*
 * Pairs a user with the last chat message exchanged with them; both references are final and set
 * once in the constructor.
 */
package smart.norbetia.meetme.model;

public class MeetmeUserWithChat {

    private final MeetmeUser meetmeUser;
    private final MensajeChat lastMensajeChat;

    public MeetmeUserWithChat(MeetmeUser meetmeUser, MensajeChat lastMensajeChat) {
        this.meetmeUser = meetmeUser;
        this.lastMensajeChat = lastMensajeChat;
    }

    public MeetmeUser getMeetmeUser() {
        return meetmeUser;
    }

    public MensajeChat getLastMensajeChat() {
        return lastMensajeChat;
    }
}
