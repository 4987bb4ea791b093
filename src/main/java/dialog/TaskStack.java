/*
 * LIFO holder of e_2 items. clear calls c on each remaining item, bottom to top since Stack
 * iterates in insertion order, then empties the stack; pop throws EmptyStackException when empty.
 */
package dialog;

import com.alipay.sdk.widget.e_2;

import java.util.Stack;

public class TaskStack {

    private Stack<e_2> items = new Stack<e_2>();

    public e_2 pop() {
        return this.items.pop();
    }

    public void push(e_2 runnable) {
        this.items.push(runnable);

    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public void clear() {
        if (this.isEmpty()) {
            return;
        }
        for (e_2 task : this.items) {
            task.c();
        }
        this.items.clear();
    }
}
