/*
 * Shows a phone number field above one message text and sends that text as an SMS through the
 * Wireless Messaging API. The controller refills the form with setMessageBody or setMessageText
 * before making it current. commandAction then sends, returns to the list, opens the editor for
 * the remembered index, or exits.
 */
import java.io.IOException;
import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class ComposeForm extends Form implements CommandListener {
    private Command exitCommand;
    private Command sendCommand;
    private Command backCommand;
    
    private Command editCommand;
    
    private TextField phoneField;
    
    private AppController controller;
    
    /**
     * Overwritten in the constructor with body 0; from then on it holds exactly the text that is
     * displayed and sent.
     */
    private String messageText = "Chuc em ngu ngon";
    
    private int selectedIndex;
    
    public ComposeForm(String title, AppController controller, int messageIndex){
        super(title);
        
        this.controller = controller;
        
        // Takes at most 12 characters and, as a PHONENUMBER field, only phone-number input; it
        // starts as "0".
        phoneField = new TextField("Phone", "0", 12, TextField.PHONENUMBER);
        append(phoneField);
        this.selectedIndex = 0;
        
        messageText = AppController.messageBodies[0];
        append(messageText);
        
        exitCommand = new Command("Thoat", Command.EXIT, 2);
        sendCommand = new Command("Gui tin", Command.OK, 1);
        backCommand = new Command("Tro lai", Command.BACK, 2);
        editCommand = new Command("Sua SMS", Command.OK, 2);
        
        addCommand(sendCommand);
        addCommand(editCommand);
        addCommand(backCommand);
        addCommand(exitCommand);
        
        setCommandListener(this);
    }
    
    public final void setMessageBody(int messageIndex){
        if (messageIndex < AppController.messageBodies.length){
            this.selectedIndex = messageIndex;
        }
        
        // deleteAll followed by two appends keeps the form at exactly two items, the phone field
        // and then the text. The new field replaces the old one, so any number typed earlier is
        // lost.
        deleteAll();
        
        phoneField = new TextField("Phone", "0", 12, TextField.PHONENUMBER);
        append(phoneField);
        
        messageText = AppController.messageBodies[messageIndex];
        append(messageText);
        
    }
    
    public final void setMessageText(String newText){
        deleteAll();
        
        phoneField = new TextField("Phone", "0", 12, TextField.PHONENUMBER);
        append(phoneField);
        
        messageText = newText;
        append(messageText);
        
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        // Commands are told apart by label, so each label tested here must match the one given in
        // the constructor and stay distinct from the others.
        String label = command.getLabel();
        
        if (label.equals("Thoat")) {
            controller.exitApp();
            
        } else if (label.equals("Gui tin")) {
            String number = phoneField.getString();
            
            MessageConnection mc = null;
            try {
                mc = (MessageConnection) Connector.open(
                        "sms://" + number);
                
                TextMessage message = (TextMessage) mc.newMessage(MessageConnection.TEXT_MESSAGE);
                message.setPayloadText(messageText);
                message.setAddress("sms://" + number);
                
                mc.send(message);
                
            } catch (Exception ex) {
                // a failed send is reported, and the list comes back after the notice
                controller.showSendError();
                // Returning here skips the showMessageList call below, which would otherwise
                // replace the alert at once; the finally block still closes the connection.
                return;
            } finally {
                // Runs after both success and failure; an error while closing is ignored so it
                // cannot replace the outcome of the send.
                try {
                    if (mc != null) {
                        mc.close();
                    }
                } catch (IOException ex) {
                }
            }
            controller.showMessageList();
            
        } else if(label.equals("Tro lai")){
            controller.showMessageList();
            
        } else if (label.equals("Sua SMS")){
            // Passes the index last set by setMessageBody, not the text on screen.
            controller.showEditScreen(selectedIndex);
        }
    }
}
