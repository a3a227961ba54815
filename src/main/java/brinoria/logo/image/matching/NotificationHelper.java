/*
 * Builds and posts the app's notifications, using framework Notification.Builder on API 26 and
 * later and NotificationCompat.Builder below it. The constructor registers the single "default"
 * channel that every API 26+ builder here names, so an instance must exist before any of the four
 * Notification_* methods post. Each of those methods picks a big-text or big-picture look from
 * count, gets its image through LargeIcon, attaches a tap action from resultPendingIntent or
 * urlPendingIntent, and hands the result to the manager cached by getManager. Images given as URLs
 * are fetched synchronously on the calling thread.
 */
package brinoria.logo.image.matching;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Extends ContextWrapper so resource, package-name and system-service lookups go through the
 * wrapped context; the context field keeps that same base for builders and intents.
 */
class NotificationHelper extends ContextWrapper {

    /**
     * Channel id shared by channel creation and every API 26+ builder; both must use the same
     * value or posts on API 26+ target a channel that does not exist.
     */
    public static final String PRIMARY_CHANNEL = "default";

    private NotificationManager manager;
    /**
     * Stays null below API 26, where no channel is created.
     */
    NotificationChannel channel = null;
    Context context;

    public NotificationHelper(Context base) {
        super(base);
        context = base;

        // Channels exist only from API 26; registering an id that is already registered does not
        // add a second channel, so constructing a helper per notification leaves one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            channel = new NotificationChannel(PRIMARY_CHANNEL,
                    "Primary Channel", NotificationManager.IMPORTANCE_DEFAULT);

            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            // VISIBILITY_PRIVATE shows the notification on a secure lock screen with its content
            // hidden.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            getManager().createNotificationChannel(channel);

        }

    }

    // count "bt" selects the big-text style, anything else the big-picture style
    public void Notification_normal(int idd, String title, String discription,
                                    String bigimage, String count, String text, int sound, Class ntf) {

        // On API 26+ the channel decides the sound and the builder's setSound value is not used,
        // so this URI takes effect mainly below 26.
        Uri mUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // count.equals throws for a null count, and since this method has no catch, that or
            // any other runtime failure reaches the caller. setGroup("" + title) groups
            // notifications by title text, and a null title becomes the group "null". LargeIcon
            // runs here for the large icon and again inside bigimg1, each call reading the URL on
            // its own.
            Notification.Builder notification = count.equals("bt") ? new Notification.Builder(context, PRIMARY_CHANNEL)
                    .setContentTitle(title)
                    .setSound(mUri)
                    .setContentText(discription)

                    .setContentIntent(
                            resultPendingIntent(title, discription, idd, ntf))
                    .setSmallIcon(getSmallIcon())
                    .setColor(Color.parseColor("#6460AA"))
                    .setLargeIcon(LargeIcon(bigimage))
                    .setGroup("" + title)
                    .setStyle(bigtext1(title, "LogoMatching", discription))
                    .setAutoCancel(true) : new Notification.Builder(context, PRIMARY_CHANNEL)
                    .setContentTitle(title)
                    .setSound(mUri)
                    .setContentText(discription)

                    .setContentIntent(
                            resultPendingIntent(title, discription, idd, ntf))
                    .setSmallIcon(getSmallIcon())
                    .setColor(Color.parseColor("#6460AA"))
                    .setLargeIcon(LargeIcon(bigimage))
                    .setGroup("" + title)
                    .setStyle(
                            bigimg1(title, "LogoMatching", bigimage))
                    .setAutoCancel(true);
            // The Builder overload of notify builds and posts in one step.
            notify(idd, notification);

        } else {
            // PRIORITY_MAX on pre-26 devices stands in for channel importance. The large icon is
            // always the bundled logo here, never the downloaded image.
            NotificationCompat.Builder notification = count.equals("bt")
                    ? new NotificationCompat.Builder(context)
                    .setSound(mUri)
                    .setSmallIcon(getSmallIcon())
                    .setColor(Color.parseColor("#6460AA"))
                    .setLargeIcon(getlogo1())
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(
                            resultPendingIntent(title, discription, idd,
                                    ntf)).setContentTitle(title)
                    .setContentText(discription)
                    .setGroup("" + title)
                    .setStyle(
                            bigtext(title, "LogoMatching", discription))
                    : new NotificationCompat.Builder(context)
                    .setSound(mUri)
                    .setSmallIcon(getSmallIcon())
                    .setColor(Color.parseColor("#6460AA"))
                    .setLargeIcon(getlogo1())
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(
                            resultPendingIntent(title, discription, idd,
                                    ntf)).setContentTitle(title)
                    .setGroup("" + title)
                    .setContentText(discription)
                    .setStyle(bigimg(title, "LogoMatching", bigimage));

            // The compat builder is built here because only the Notification overload of notify
            // accepts it.
            notify(idd, notification.build());

        }
    }

    /**
     * Here title serves only as the group key: the visible title is the fixed "LogoMatching" for
     * big text, or text for big picture, and text also travels as the "title" extra of the tap
     * intent. Exceptions are caught and printed, so a failure posts nothing and the method returns
     * normally.
     */
    public void Notification_bm(int idd, String title, String discription,
                                String bigimage, String count, String text, int sound, Class ntf) {

        try {
            Uri mUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            System.out.println("mUri : " + mUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Content text is empty, so the collapsed view shows only the title; the message
                // appears when expanded, as the big text or as the summary line of bigimg1.
                Notification.Builder notification = count.equals("bt") ? new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setContentTitle("LogoMatching")
                        .setSound(mUri)
                        .setContentText("")
                        .setContentIntent(
                                resultPendingIntent(text, discription, idd,
                                        ntf)).setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#6460AA"))
                        .setLargeIcon(LargeIcon(bigimage))
                        .setGroup("" + title)
                        .setStyle(bigtext1("LogoMatching", "LogoMatching", text))
                        .setAutoCancel(true) : new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setContentTitle(text)
                        .setSound(mUri)
                        .setContentText("")
                        .setContentIntent(
                                resultPendingIntent(text, discription, idd,
                                        ntf)).setSmallIcon(getSmallIcon())
                        .setLargeIcon(LargeIcon(bigimage))
                        .setColor(Color.parseColor("#6460AA"))
                        .setGroup("" + title)
                        .setStyle(bigimg1("LogoMatching", text, bigimage))
                        .setAutoCancel(true);
                notify(idd, notification);

            } else {
                NotificationCompat.Builder notification = count.equals("bt") ? new NotificationCompat.Builder(context)
                        .setSound(mUri)

                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#6460AA"))
                        .setLargeIcon(getlogo1())
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(
                                resultPendingIntent(text, discription, idd,
                                        ntf)).setContentTitle(
                                "LogoMatching")
                        .setContentText("")
                        .setGroup("" + title)
                        .setStyle(
                                bigtext("LogoMatching", "LogoMatching", text))
                        : new NotificationCompat.Builder(context)
                        .setSound(mUri)

                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#6460AA"))
                        .setLargeIcon(getlogo1())
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(
                                resultPendingIntent(text, discription, idd,
                                        ntf))
                        .setContentTitle(text)
                        .setContentText("")
                        .setGroup("" + title)
                        .setStyle(bigimg("LogoMatching", text, bigimage));
                notify(idd, notification.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tap target depends on the style: the big-text variant opens ntf through
     * resultPendingIntent, while the big-picture variant opens text as a URL through
     * urlPendingIntent. The big-text body is empty, so the expanded view carries only title and
     * summary.
     */
    public void Notification_url(int idd, String title, String discription,
                              String bigimage, String count, String text, int sound, Class ntf) {

        try {

            Uri mUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Notification.Builder notification = count.equals("bt") ? new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setContentTitle(title)
                        .setSound(mUri)
                        .setContentText("")
                        .setContentIntent(resultPendingIntent(text, discription, idd, ntf))
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#6460AA"))
                        .setLargeIcon(LargeIcon(bigimage))
                        .setGroup("" + title)
                        .setStyle(bigtext1(title, "LogoMatching", ""))
                        .setAutoCancel(true) : new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setContentTitle(title)
                        .setSound(mUri)
                        .setContentText("")
                        .setContentIntent(
                                urlPendingIntent(text))
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#6460AA"))
                        .setLargeIcon(LargeIcon(bigimage))
                        .setGroup("" + title)
                        .setStyle(bigimg1(title, "LogoMatching", bigimage))
                        .setAutoCancel(true);
                notify(idd, notification);

            } else {
                NotificationCompat.Builder notification = count.equals("bt") ? new NotificationCompat.Builder(context)
                        .setSound(mUri)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#6460AA"))
                        .setLargeIcon(getlogo1())
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(resultPendingIntent(text, discription, idd, ntf))
                        .setContentTitle(title)
                        .setContentText("")
                        .setGroup("" + title)
                        .setStyle(bigtext(title, "LogoMatching", ""))
                        : new NotificationCompat.Builder(context)
                        .setSound(mUri)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#6460AA"))
                        .setLargeIcon(getlogo1())
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(
                                urlPendingIntent(text))
                        .setContentTitle(title)
                        .setGroup("" + title)
                        .setContentText("")
                        .setStyle(bigimg(title, "LogoMatching", bigimage));

                notify(idd, notification.build());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses app layouts instead of a standard style: notification_shown_st shows the logo and text
     * when collapsed, and for any count other than "bt" notification_shown_bi adds an expanded
     * view with the image from LargeIcon. Priority, flags and the tap intent are set on the built
     * Notification's fields rather than through the builder.
     */
    public void Notification_custom(int idd, String title, String discription,
                                    String bigimage, String count, String text, int sound, Class ntf) {

        try {

            Uri mUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                RemoteViews rv = new RemoteViews(getPackageName(), R.layout.notification_shown_st);
                rv.setImageViewResource(R.id.image, getlogo());
                rv.setTextViewText(R.id.title, text);

                Notification.Builder notification;
                if (count.equals("bt")) {
                    notification = new Notification.Builder(context, PRIMARY_CHANNEL).setSmallIcon(getSmallIcon())
                            .setColor(Color.parseColor("#6460AA"))
                            .setGroup("" + title)
                            .setCustomContentView(rv);
                } else {
                    RemoteViews rv1 = new RemoteViews(getPackageName(), R.layout.notification_shown_bi);
                    rv1.setImageViewResource(R.id.image, getlogo());
                    rv1.setTextViewText(R.id.title, text);
                    // LargeIcon falls back to the bundled logo for a short string or a failed
                    // read, so the expanded view gets that logo in those cases.
                    rv1.setImageViewBitmap(R.id.imgg, LargeIcon(bigimage));
                    notification = new Notification.Builder(context, PRIMARY_CHANNEL).setSmallIcon(getSmallIcon()).setGroup("" + title).setColor(Color.parseColor("#6460AA"))
                            .setCustomContentView(rv)
                            .setCustomBigContentView(rv1);
                }
                Notification nn = notification.build();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // PRIORITY_MAX is 2 and the builder leaves priority at PRIORITY_DEFAULT, 0, so
                    // 0 | 2 gives 2; on API 26+ the channel's importance governs instead.
                    nn.priority |= Notification.PRIORITY_MAX;
                }
                // FLAG_AUTO_CANCEL removes the notification when it is tapped; FLAG_SHOW_LIGHTS
                // requests the LED, whose colour on API 26+ comes from the channel's green light.
                nn.flags |= Notification.FLAG_AUTO_CANCEL;
                nn.flags |= Notification.FLAG_SHOW_LIGHTS;
                // Assigned after build because the builder was given no content intent; without
                // this line tapping does nothing.
                nn.contentIntent = resultPendingIntent(text, discription, idd, ntf);
                // Posts through the manager directly because the notification is already built.
                getManager().notify(idd, nn);

            } else {
                RemoteViews rv = new RemoteViews(getPackageName(), R.layout.notification_shown_st);
                rv.setImageViewResource(R.id.image, getlogo());
                rv.setTextViewText(R.id.title, text);
                NotificationCompat.Builder notification;
                if (count.equals("bt")) {
                    notification = new NotificationCompat.Builder(context).setSmallIcon(getSmallIcon())
                            .setColor(Color.parseColor("#6460AA"))
                            .setGroup("" + title)
                            .setContent(rv);
                } else {
                    RemoteViews rv1 = new RemoteViews(getPackageName(), R.layout.notification_shown_bi);
                    rv1.setImageViewResource(R.id.image, getlogo());
                    rv1.setTextViewText(R.id.title, text);
                    rv1.setImageViewBitmap(R.id.imgg, LargeIcon(bigimage));
                    notification = new NotificationCompat.Builder(context).setSmallIcon(getSmallIcon())
                            .setColor(Color.parseColor("#6460AA"))
                            .setGroup("" + title)
                            .setContent(rv)
                            .setCustomBigContentView(rv1);
                }
                Notification nn = notification.build();
                // Both branches resolve to the system default notification sound: sound 0 through
                // the DEFAULT_SOUND flag, any other value through the URI held in mUri.
                if (sound == 0) {
                    nn.defaults |= Notification.DEFAULT_SOUND;
                } else {
                    nn.sound = mUri;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    nn.priority |= Notification.PRIORITY_MAX;
                }
                nn.flags |= Notification.FLAG_AUTO_CANCEL;
                nn.flags |= Notification.FLAG_SHOW_LIGHTS;
                nn.contentIntent = resultPendingIntent(text, discription, idd, ntf);
                getManager().notify(idd, nn);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id is the replacement key: posting again with the same id replaces the earlier
     * notification instead of adding one.
     */
    public void notify(int id, Notification.Builder notification) {
        getManager().notify(id, notification.build());
    }

    public void notify(int id, Notification notification) {
        getManager().notify(id, notification);
    }

    /**
     * Decodes the bundled launcher logo on each call; used as the large icon on the pre-26 paths.
     */
    private Bitmap getlogo1() {
        return BitmapFactory.decodeResource(getResources(), getlogo());

    }

    /**
     * Returns the bundled logo unless bigimage is longer than five characters, in which case it is
     * read as a URL; for example "" or "none" gives the logo, while a full image URL triggers a
     * download. A null bigimage throws at length().
     */
    private Bitmap LargeIcon(String bigimage) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), getlogo());

        if (bigimage.length() > 5) {
            try {
                // A string that is not a valid URL raises MalformedURLException, which is an
                // IOException, so it also falls back to the logo below.
                InputStream in = (InputStream) new URL(
                        bigimage).getContent();
                icon = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                icon = BitmapFactory.decodeResource(getResources(), getlogo());
            }
        } else {
            icon = BitmapFactory.decodeResource(getResources(), getlogo());
        }
        return icon;
    }

    /**
     * Lazily fetches and caches the system NotificationManager; on API 26+ the constructor fills
     * the cache when it registers the channel.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Framework style for the API 26+ builders; bigtext is its compat counterpart for the pre-26
     * path, and each builder accepts only its own style type.
     */
    public Notification.BigTextStyle bigtext1(String title, String summary,
                                              String dis) {

        return new Notification.BigTextStyle()
                .setBigContentTitle(title).setSummaryText(summary).bigText(dis);
    }


    public NotificationCompat.BigTextStyle bigtext(String title, String summary,
                                                   String dis) {

        return new NotificationCompat.BigTextStyle()
                .setBigContentTitle(title).setSummaryText(summary).bigText(dis);
    }

    /**
     * Compat counterpart of bigimg1 for the pre-26 builders; the picture goes through LargeIcon,
     * so it may be downloaded here.
     */
    public NotificationCompat.BigPictureStyle bigimg(String title,
                                                     String summary, String bigimage) {
        return new NotificationCompat.BigPictureStyle().setBigContentTitle(
                title).bigPicture(LargeIcon(bigimage));

    }

    public Notification.BigPictureStyle bigimg1(String title,
                                                String summary, String bigimage) {

        return new Notification.BigPictureStyle()
                .setBigContentTitle(title).setSummaryText(summary)
                .bigPicture(LargeIcon(bigimage));

    }

    /**
     * Wraps set_intent in a back stack built from ntf's declared parent activities, so Back from
     * the opened screen walks through those parents. The request code is the millisecond clock
     * cast to int, which keeps its low 32 bits and may be negative. Calls made in different
     * milliseconds get different codes, so FLAG_UPDATE_CURRENT does not overwrite the extras of an
     * earlier notification's PendingIntent, while two calls in the same millisecond share one.
     */
    public PendingIntent resultPendingIntent(String title, String discription,
                                             int idd, Class ntf) {

        Intent intent = set_intent(context, idd, title, discription,
                ntf);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // addParentStack reads ntf's parent chain from the manifest.
        stackBuilder.addParentStack(ntf);
        stackBuilder.addNextIntent(intent);

        return stackBuilder
                .getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Opens url with whatever app handles ACTION_VIEW for it. Uri.parse does not validate, so a
     * malformed string fails only when tapped.
     */
    public PendingIntent urlPendingIntent(String url) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(
                context);
        // No parent stack is added, so the stack holds only the viewing activity.
        stackBuilder.addNextIntent(myIntent);

        return stackBuilder
                .getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds the explicit intent for ntf, carrying the message, title and id as extras, plus
     * "Noti_add" fixed at 1 for every intent built here.
     */
    public Intent set_intent(Context context, int idd, String title,
                             String discription, Class ntf) {
        Intent intent = new Intent(context, ntf);

        // FLAG_ACTIVITY_CLEAR_TOP makes an instance of ntf already in the task receive this intent
        // after the activities above it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("message", discription);
        intent.putExtra("title", title);
        intent.putExtra("idd", idd);
        intent.putExtra("Noti_add", 1);

        return intent;
    }

    /**
     * Small status-bar icon shared by every builder here.
     */
    private int getSmallIcon() {
        return R.drawable.logonotify;
    }

    private int getlogo() {
        return R.drawable.logolanching;
    }

}
