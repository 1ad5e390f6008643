/*
 * Lets the user edit a stock message in a full-screen text box of up to 500 characters.
 * buildTextBox records the index and creates a new box on every call. OK hands the typed text back
 * to the controller for the compose form, while Tro lai restores the stock body at the recorded
 * index.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

final class EditMessageScreen implements CommandListener {
    
    private AppController controller;
    
    private int messageIndex;
    
    private TextBox textBox;
    
    private Command backCommand;
    
    private Command okCommand;
    
    public EditMessageScreen(AppController controller, int messageIndex) {
        this.controller = controller;
        this.messageIndex = 0;
    }
    
    public final TextBox buildTextBox(int messageIndex) {
        backCommand = new Command("Tro lai", Command.BACK, 1);
        okCommand = new Command("OK", Command.SCREEN, 1);
        
        this.messageIndex = messageIndex;
        
        textBox = new TextBox( "Noi dung SMS",
            AppController.messageBodies[messageIndex], 500, TextField.ANY);
        
        textBox.removeCommand(okCommand);
        textBox.removeCommand(backCommand);
        textBox.addCommand(okCommand);
        textBox.addCommand(backCommand);
        textBox.setCommandListener(this);
        return textBox;
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        // Only events from the current box are handled, since each build replaces the box.
        if (displayable.equals(textBox)) {
            String label = command.getLabel();
            
            if (label.equals("Tro lai")) {
                controller.showMessageBody(messageIndex);
                
            } else if (label.equals("OK")) {
                // The buffer size matches the box's 500-character maximum. getChars throws when
                // the array is shorter than the contents, so this size is needed, and only the
                // first inputCount characters are used.
                char[] inputChars = new char[500];
                int inputCount = textBox.getChars(inputChars);
                
                controller.showMessageText(String.valueOf(inputChars, 0, inputCount));
            }
        }
    }
}
