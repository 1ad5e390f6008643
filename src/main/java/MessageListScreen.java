/*
 * Builds the implicit list of message titles and turns a choice into a body index for the
 * controller. It remembers that index so the next rebuilt list opens on it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

final class MessageListScreen implements CommandListener {

    private AppController controller;
    private List messageList;
    private Command exitCommand;
    private Command chooseCommand;
    /**
     * Starts at 0 so the first list opens with the first title selected; only Chon updates it.
     */
    private int selectedIndex = 0;

    public MessageListScreen(AppController controller) {
        this.controller = controller;
    }

    public final List buildList() {
        exitCommand = new Command("Thoat", Command.BACK, 1);
        chooseCommand = new Command("Chon", Command.SCREEN, 1);

        messageList = new List("Chon tin nhan", List.IMPLICIT);

        for (int i = 0; i < AppController.messageTitles.length; i++) {
            messageList.append(AppController.messageTitles[i], null);
        }

        messageList.setSelectedIndex(selectedIndex, true);

        messageList.removeCommand(chooseCommand);
        messageList.removeCommand(exitCommand);
        messageList.addCommand(chooseCommand);
        messageList.addCommand(exitCommand);
        messageList.setCommandListener(this);
        return messageList;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (displayable.equals(messageList)) {
            String label = command.getLabel();
            if (label.equals("Thoat")) {
                controller.exitApp();
            } else if (label.equals("Chon")) {
                selectedIndex = messageList.getSelectedIndex();
                // The list position serves as the body index because the titles are appended in
                // array order.
                controller.showMessageBody(messageList.getSelectedIndex());
            }
        }
    }
}
