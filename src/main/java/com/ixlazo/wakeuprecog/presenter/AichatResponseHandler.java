/*
 * Turns one JSON chat reply into a displayed reply, a device action, or both. The raw string is
 * parsed into Aichatbean, and the query text then picks one of three scans over the response list.
 * Two of them look for a single origin code and show that entry's first reply. The third
 * dispatches on each entry's origin code to calling, music and volume, navigation, alarm or
 * plain-reply handling. Each scan stops after the first entry it acts on, and any exception still
 * ends in message 7003 being passed to the handler.
 */
package com.ixlazo.wakeuprecog.presenter;

import android.os.Handler;
import android.os.Message;

import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.model.Aichatbean;
import com.ixlazo.wakeuprecog.model.ContactBean;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.network.JsonUtil;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.presenter.service.PlayMusicService;
import com.ixlazo.wakeuprecog.tts.SpeechService;
import com.ixlazo.wakeuprecog.util.DateTimeUtil;
import com.ixlazo.wakeuprecog.util.LocationHelper;
import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.ixlazo.wakeuprecog.util.PinyinUtils;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;
import com.ixlazo.wakeuprecog.util.VolumeController;

import java.util.List;

/**
 * Parses one Aichat JSON reply for the given query and acts only on the first usable entry in its
 * response list. Replies go to responder under responseStrategy, and message 7003 goes to handler
 * only on the paths that build it.
 */
class AichatResponseHandler extends ResultCallback {
    /**
     * Message 7003 reaches this handler through direct handleMessage calls, so it runs on the
     * thread that delivers onSuccess instead of being queued.
     */
    final Handler handler;
    final String query;
    final int responseStrategy;
    final MainService service;
    final VoiceCommandPresenter responder;
    /**
     * The five arguments are stored unchanged; responseStrategy is never inspected here and only
     * passed through to showReply.
     */
    AichatResponseHandler(VoiceCommandPresenter responder,String query, int responseStrategy, MainService service,Handler handler) {
        this.responder=responder;
        this.query=query;
        this.responseStrategy=responseStrategy;
        this.service=service;
        this.handler=handler;
    }

    @Override
    protected void onSuccess(Object data) {
        super.onSuccess(data);
        //解析Aichat返回的数据
        Aichatbean rb = null;
        try {
            // A null or malformed reply makes this call or the first getResult() chain throw, and
            // the catch below still sends 7003.
            rb = JsonUtil.parseJson((String)data, Aichatbean.class);
            //播放诗词和对联之类的不进行意图判断
            if (query.contains("对联") || query.contains("春联")) {
                int i = 0;
                while (true) {
                    // Scans in list order and shows only the first entry with this origin code; if
                    // none matches, nothing is shown and no 7003 is sent.
                    if (i < rb.getResult().getResponse_list().size()) {
                        if (rb.getResult().getResponse_list().get(i).getOrigin().equals("47487")) {
                            // The two U+3000 ideographic spaces prefixed here and on the other
                            // reply paths indent the shown text.
                            responder.showReply(responseStrategy,"\u3000\u3000" + rb.getResult().getResponse_list().get(i).getAction_list().get(0).getSay());
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            } else if (query.contains("诗")) {
                int i = 0;
                while (true) {
                    if (i < rb.getResult().getResponse_list().size()) {
                        // Same first-match scan as the couplet branch, keyed to the other origin
                        // code.
                        if (rb.getResult().getResponse_list().get(i).getOrigin().equals("47484")) {
                            responder.showReply(responseStrategy,"\u3000\u3000" + rb.getResult().getResponse_list().get(i).getAction_list().get(0).getSay());
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            } else {
                //普通对话根据回复内容，选择性处理
                for (int i = 0; i < rb.getResult().getResponse_list().size(); i++) {
                    //诗词、对联或失败的回复跳过，继续判断下一条
                    if (rb.getResult().getResponse_list().get(i).getOrigin().equals("47484") || rb.getResult().getResponse_list().get(i).getOrigin().equals("47487") || rb.getResult().getResponse_list().get(i).getAction_list().get(0).getType().equals("failure")) {
                        // Skips entries with either origin code used by the two scans above, and
                        // entries whose first action has type failure; the failure check needs a
                        // non-empty action list, or it throws into the catch.
                        continue;
                    } else if (rb.getResult().getResponse_list().get(i).getOrigin().equals("1076293")) {
                        //拨打电话的意图判断
                        // 根据匹配结果的指定值进行处理，如果与联系人对比不成功则显示没找到
                        if (rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getName().equals("user_phone_number")) {
                            // When the first slot is a phone-number slot, its original word is
                            // dialled as given and no contact lookup happens.
                            ActivityLauncher.callNumber(service, rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getOriginal_word());
                            responder.showReply(responseStrategy,"\u597d\u7684");
                            Message message=new Message();
                            message.what=7003;
                            handler.handleMessage(message);
                        } else {
                            // Otherwise the slot word is matched against stored contacts by
                            // pinyin, because recognised names may use different characters with
                            // the same sound.
                            List<ContactBean> list= AppContext.getInstance().getContacts();//查询电话并显示
                            //这里是全部拆开的进行匹配
                            String[] spellings=PinyinUtils.firstCombination(PinyinUtils.pinyinVariants(rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getOriginal_word())).split(",");
                            // Contacts are checked in list order and, within each, every candidate
                            // spelling against every stored pinyin form, so the first contact with
                            // any exact match is dialled.
                            for (int j=0;j<list.size();j++){
                                for(int k=0;k<spellings.length;k++){
                                    for(int p=0;p<list.get(j).getPinyin().length;p++){
                                        if(spellings[k].equals(list.get(j).getPinyin()[p])){
                                            responder.showReply(responseStrategy, "\u597d\u7684");
                                            ActivityLauncher.callNumber(service, list.get(j).getPhone());
                                            Message message=new Message();
                                            message.what=7003;
                                            handler.handleMessage(message);
                                            // Returns from onSuccess outright, because a break
                                            // here would leave only the innermost loop and fall
                                            // through to the not-found reply.
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached when no spelling matched, including when the contact list is
                            // empty.
                            responder.showReply(responseStrategy,"\u6ca1\u627e\u5230");
                            Message message=new Message();
                            message.what=7003;
                            handler.handleMessage(message);
                        }
                        // Ends the scan so later entries in the response list are ignored.
                        break;
                    } else if (rb.getResult().getResponse_list().get(i).getOrigin().equals("1076614")) {
                        //播放音乐的意图判断
                        if ((rb.getResult().getResponse_list().get(i).getSchema().getIntent().equals("MUSICRANK")) && (rb.getResult().getResponse_list().get(i).getSchema().getSlots().size() <= 0)) {
                            // Clearing musicword matters because playSong is also called with -2
                            // below after storing a song or singer word; the stored keyword is all
                            // that tells the two calls apart.
                            PrefsHelper.getInstance().putString("musicword", "");
                            SystemActions.playSong(service, -2);
                        } else if (rb.getResult().getResponse_list().get(i).getSchema().getIntent().equals("PAUSE")) {
                            // Stops music only when PlayMusicService is running.
                            if (responder.isServiceRunning(service, PlayMusicService.class.getName())) {
                                SystemActions.stopMusicMode(service);
                            }
                        } else if (rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getName().equals("user_music_type")) {
                            // Every check from here on reads slot 0, so an intent other than
                            // MUSICRANK and PAUSE with no slots throws into the catch.
                            SystemActions.playSong(service,0);
                        } else if ((rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getName().equals("user_music_name")) || rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getName().equals("user_singer_name")) {
                            PrefsHelper.getInstance().putString("musicword", rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getOriginal_word());
                            SystemActions.playSong(service,-2);
                        } else if (rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getNormalized_word().contains("MAX")) {
                            // 调整音量
                            VolumeController.getInstance(service).setVolume(VolumeController.getInstance(service).getMaxVolume());
                        } else if (rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getNormalized_word().contains("MIN")) {
                            VolumeController.getInstance(service).setVolume(0);
                        } else if (rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getNormalized_word().contains("HIGHER")) {
                            // Raises or lowers the volume by one step from the current level; any
                            // bounding is left to VolumeController.
                            VolumeController.getInstance(service).setVolume(VolumeController.getInstance(service).getCurrentVolume() + 1);
                        } else if (rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getNormalized_word().contains("LOWER")) {
                            VolumeController.getInstance(service).setVolume(VolumeController.getInstance(service).getCurrentVolume() - 1);
                        }
                        // Runs after every sub-branch above, including when none of them matched.
                        responder.showReply(responseStrategy,"\u597d\u7684");
                        Message message=new Message();
                        message.what=7003;
                        handler.handleMessage(message);
                        break;
                    } else if (rb.getResult().getResponse_list().get(i).getOrigin().equals("1076898")) {
                        //打开导航的意图判断
                        if (rb.getResult().getResponse_list().get(i).getSchema().getIntent().equals("POSITION")) {
                            // The location lookup is only started; the reply reads the stored addr
                            // preference at once, so it shows the previously saved address, or the
                            // default when none is saved.
                            LocationHelper.getInstance().start(service);
                            responder.showReply(responseStrategy,PrefsHelper.getInstance().getString("addr", "\u4e2d\u56fd\u5317\u4eac"));
                        } else if (rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getNormalized_word().equals("\u95ed\u5634")) {
                            SpeechService.getInstance().stop();
                            if (responder.isServiceRunning(service, PlayMusicService.class.getName())) {
                                SystemActions.stopMusicMode(service);
                            }
                        } else if (rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getNormalized_word().equals("\u6682\u505c")) {
                            if (responder.isServiceRunning(service, PlayMusicService.class.getName())) {
                                SystemActions.stopMusicMode(service);
                            }
                        } else if (rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getNormalized_word().equals("\u64ad\u653e")) {
                            PrefsHelper.getInstance().putString("musicword", "");
                            SystemActions.playSong(service,-2);
                        } else {
                            List<Aichatbean.ResultBean.ResponseListBean.SchemaBean.SlotsBean> slotsBeanList=rb.getResult().getResponse_list().get(i).getSchema().getSlots();
                            // With three slots, the stored nav preference is swapped to the first
                            // slot's normalized word just for the navigateTo call, then put back,
                            // so later calls see the earlier value.
                            if (slotsBeanList.size()==3) {
                                String route=PrefsHelper.getInstance().getString("nav", "\u81ea\u5b9a\u4e49");
                                PrefsHelper.getInstance().putString("nav", slotsBeanList.get(0).getNormalized_word());
                                SystemActions.navigateTo(service,slotsBeanList.get(0).getOriginal_word());
                                PrefsHelper.getInstance().putString("nav",route);
                            } else {
                                SystemActions.navigateTo(service,slotsBeanList.get(0).getOriginal_word());
                            }
                        }
                        // Here 7003 is sent before the reply is shown, unlike the call and music
                        // branches.
                        Message message=new Message();
                        message.what=7003;
                        handler.handleMessage(message);
                        //随机选择一条回复内容显示
                        int size = rb.getResult().getResponse_list().get(i).getAction_list().size();
                        double random = Math.random();
                        // Math.random() is in [0,1), so the index stays in range: with 3 actions
                        // and random 0.7 the index is (int)2.1 = 2; an empty action list throws
                        // into the catch.
                        responder.showReply(responseStrategy, "\u3000\u3000" + rb.getResult().getResponse_list().get(i).getAction_list().get((int) (size * random)).getSay());
                        break;
                    } else if (rb.getResult().getResponse_list().get(i).getOrigin().equals("1076290")) {
                        //设置闹钟的意图判断
                        if (rb.getResult().getResponse_list().get(i).getSchema().getIntent().equals("USER_SET_ALARM")) {
                            // The last setAlarm argument differs by path. A repeat with the
                            // matching marker word passes a weekday taken from the second slot.
                            // Another repeat word passes -1 and reads the first slot as HH:mm. A
                            // one-off date-time within 24 hours, its time of day checked as HH:mm,
                            // passes 0.
                            if (rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getName().equals("user_alarm_repeat")) {
                                if (rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getOriginal_word().equals("\u6bcf")) {
                                    int[] arr= DateTimeUtil.getHoursAndMinutes(DateTimeUtil.parseDateTimeMillis(rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(1).getNormalized_word()),"yyyy-MM-dd HH:mm:ss");
                                    DateTimeUtil.setAlarm(service, "", arr[0], arr[1],DateTimeUtil.getDayOfWeek(rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(1).getNormalized_word()));
                                } else {
                                    int[] arr= DateTimeUtil.getHoursAndMinutes(DateTimeUtil.parseDateTimeMillis(rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getNormalized_word()),"HH:mm");
                                    DateTimeUtil.setAlarm(service, "", arr[0], arr[1],-1);
                                }
                            } else if (DateTimeUtil.hoursSinceDateTime(rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getNormalized_word()) < 24L) {
                                // split(" ")[1] takes the text after the first space, the time of
                                // day in a yyyy-MM-dd HH:mm:ss value; a value without a space
                                // throws, and an invalid time sets no alarm and sends neither a
                                // reply nor 7003.
                                if (DateTimeUtil.isValidHourMinute(rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getNormalized_word().split(" ")[1])) {
                                    int[] arr= DateTimeUtil.getHoursAndMinutes(DateTimeUtil.parseDateTimeMillis(rb.getResult().getResponse_list().get(i).getSchema().getSlots().get(0).getNormalized_word()),"yyyy-MM-dd HH:mm:ss");
                                    DateTimeUtil.setAlarm(service, "", arr[0], arr[1], 0);
                                }
                            } else {
                                // On this path the refusal reply and 7003 are sent; the paths that
                                // set an alarm send neither.
                                responder.showReply(responseStrategy,"\u4e0d\u80fd\u8bbe\u7f6e\u8d85\u8fc724\u5c0f\u65f6\u7684\u95f9\u949f");
                                Message message=new Message();
                                message.what=7003;
                                handler.handleMessage(message);
                            }
                        }
                        // Also reached for intents other than USER_SET_ALARM, which do nothing but
                        // still end the scan.
                        break;
                    } else {
                        //随机选择一条回复内容显示
                        double random = Math.random();
                        int size = rb.getResult().getResponse_list().get(i).getAction_list().size();
                        // Any other origin code gets one of its replies, picked at random as in
                        // the navigation branch, and no 7003.
                        responder.showReply(responseStrategy, "\u3000\u3000" + rb.getResult().getResponse_list().get(i).getAction_list().get((int) (size * random)).getSay());
                        break;
                    }
              }
            }
        } catch (Exception e) {
            // Any exception in parsing or dispatch, such as a missing slot or empty list, ends
            // here; 7003 is still sent, and only e.toString() is logged.
            Message message=new Message();
            message.what=7003;
            handler.handleMessage(message);
            LongLogUtil.logLongMessage("xinxi",e.toString());
        }
    }
}
