// Stand-in for the QuickBlox SDK class QBRTCSession (in-process, no server):
// one call session; its state changes and in-process signalling go through QBRTCClient.
package com.quickblox.videochat.webrtc;

import com.quickblox.chat.QBChatService;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QBRTCSession {

    public enum State {
        NEW,
        STARTED,
        ACTIVE,
        CLOSED
    }

    private final String sessionID = UUID.randomUUID().toString();
    private final Integer callerID;
    private final List<Integer> opponents;
    private final QBRTCTypes.QBConferenceType conferenceType;
    private State state = State.NEW;

    public QBRTCSession(Integer callerID, List<Integer> opponents, QBRTCTypes.QBConferenceType type) {
        this.callerID = callerID;
        this.opponents = opponents == null ? new ArrayList<>() : new ArrayList<>(opponents);
        this.conferenceType = type;
    }

    public String getSessionID() {
        return sessionID;
    }

    public Integer getCallerID() {
        return callerID;
    }

    public List<Integer> getOpponents() {
        return new ArrayList<>(opponents);
    }

    public QBRTCTypes.QBConferenceType getConferenceType() {
        return conferenceType;
    }

    public synchronized State getState() {
        return state;
    }

    // Starts the call; if the logged-in chat user is a callee (not the caller), it arrives here as incoming.
    public synchronized void startCall(Map<String, String> userInfo) {
        if (state != State.NEW) {
            return;
        }
        state = State.STARTED;
        QBUser user = QBChatService.getInstance().getUser();
        Integer userId = user == null ? null : user.getId();
        if (userId != null && opponents.contains(userId) && !userId.equals(callerID)) {
            QBRTCClient.notifyNewSession(this);
        }
    }

    /**
     * Only the state changes here, unlike the SDK, where accepting signals the caller and starts
     * the media.
     */
    public synchronized void acceptCall(Map<String, String> userInfo) {
        if (state == State.CLOSED) {
            return;
        }
        state = State.ACTIVE;
    }

    /**
     * Closing here only tells this process's session listeners; no hang-up reaches the other
     * party.
     */
    public synchronized void hangUp(Map<String, String> userInfo) {
        if (state == State.CLOSED) {
            return;
        }
        state = State.CLOSED;
        QBRTCClient.notifySessionClosed(this);
    }
}
