package cn.dralenex.cloudstorage.feature.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.dralenex.cloudstorage.R;
import cn.dralenex.cloudstorage.entity.PararInfo;
import cn.dralenex.cloudstorage.entity.Person;

/**
 * Picks a person for the face search: the strangers (face id "0") or one of the camera's face
 * list. A pick closes the dialog and goes to the listener; closing it otherwise tells the
 * listener nobody was picked.
 */
public class FaceChoiceHDialog extends Dialog {

    public interface OnCloseListener {
        void onClick();

        void onClick(Person person);
    }

    public FaceChoiceHDialog(Context context, PararInfo info, List<Person> persons, String permission,
                             final OnCloseListener listener) {
        super(context);
        final List<Person> choices = new ArrayList<>();
        Person stranger = new Person();
        stranger.setID("0");
        stranger.setName(context.getString(R.string.cstorage_face_stranger));
        choices.add(stranger);
        choices.addAll(persons);
        List<String> names = new ArrayList<>();
        for (Person person : choices) {
            names.add(String.valueOf(person.getName()));
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                listener.onClick(choices.get(position));
            }
        });
        setContentView(list);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onClick();
            }
        });
    }
}
