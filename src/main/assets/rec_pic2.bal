# Layout rec_pic2 (read by LayoutBuilder): one line per view, "<wrapper class> <name>".
com.aghajari.rv.Amir_RecyclerView recycler_room
